package appmanLibGdx.responseHandler;

/**
 * Stand-in for the attribution SDK's error callback.
 */
public interface IErrorHandler {
	void handle(Object data);
}
