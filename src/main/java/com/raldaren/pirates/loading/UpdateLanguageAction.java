/*
 * Action run from the language dialog's OK button: it sends a GET request to the language-update
 * endpoint with "ru" appended as the last path segment, and hands the reply to
 * UpdateLanguageListener wrapped in a LoadingActionListener.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.assets2.Action2;

class UpdateLanguageAction extends Action2 {
    final LanguageChangeDialog dialog;

    UpdateLanguageAction(LanguageChangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PeretsRequest.makeGetRequest(new LoadingActionListener<BooleanResult>(new UpdateLanguageListener(this)), BooleanResult.class,
                PeretsApiConfig.URL_UPDATE_LANG() + "/" + "ru");
    }
}
