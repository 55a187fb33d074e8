package appmanLibGdx.response;

/**
 * Stand-in for the attribution SDK's user token response, which LoginSuccessHandler receives.
 */
public class GetUserTokenResponse {
}
