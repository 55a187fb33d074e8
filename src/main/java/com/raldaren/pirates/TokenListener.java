package com.raldaren.pirates;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Token request callback: a success casts the result to Token and passes it to onToken, and a
 * failure is logged at debug level.
 */
class TokenListener implements IPeretsActionCompleteListener {
    final PiratesGame parent;

    TokenListener(PiratesGame parent) {
        this.parent = parent;
    }

    /**
     * Empty here, so a completed request has no effect unless this method is overridden.
     */
    public void onToken(Token token) { }

    @Override
    public void onComplete(Object result) {
        this.onToken((Token) result);
    }

    @Override
    public void onFail(PeretsError error) {
        Log2.logDebug(PiratesGame.appName, "Error: " + error);
    }
}
