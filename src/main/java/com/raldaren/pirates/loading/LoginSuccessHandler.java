/*
 * A success callback for Perets.initializeAppsFlyer. It casts the data to GetUserTokenResponse and
 * passes it to onLoginSuccess, whose body is empty.
 */
package com.raldaren.pirates.loading;

import appmanLibGdx.response.GetUserTokenResponse;
import appmanLibGdx.responseHandler.ISuccessHandler;

class LoginSuccessHandler implements ISuccessHandler {

    final LoginStep step;

    LoginSuccessHandler( LoginStep step) {
        this.step = step;
    }

    @Override
    public void handle(Object data) {
        // Data of any other type throws a ClassCastException here.
        this.onLoginSuccess((GetUserTokenResponse)data);        
    }
    
    public void onLoginSuccess(GetUserTokenResponse data) {
    }
}
