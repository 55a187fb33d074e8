package appmanLibGdx.responseHandler;

/**
 * Stand-in for the attribution SDK's success callback.
 */
public interface ISuccessHandler {
	void handle(Object data);
}
