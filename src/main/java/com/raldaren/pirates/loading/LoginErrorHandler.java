/*
 * An error callback that LoginStep passes to Perets.initializeAppsFlyer; its handle method does
 * nothing with the data.
 */
package com.raldaren.pirates.loading;

import appmanLibGdx.responseHandler.IErrorHandler;

class LoginErrorHandler implements IErrorHandler {
    final LoginStep step;

    LoginErrorHandler(LoginStep loginStep) {
        step = loginStep;
    }
    
    @Override
    public void handle(Object data) {
        
    }
}
