/*
 * Builds the content view of a dialog that tells the user about surveys they have not yet viewed.
 * It inflates its layout into itself, fills a message with the surveys feature name and a badge
 * with the unviewed count, and wires two buttons to the navigator. Both buttons dismiss the dialog
 * by the given dialogId, and the view button then moves to another screen. Text and count are read
 * once, in the constructor, so the badge does not change while the dialog stays open.
 */
package com.belronor.android.weather.ui.dialogs.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.settings.survey.WSIAppSurveySettings;
import com.belronor.android.framework.app.survey.SurveysManager;
import com.belronor.android.framework.app.ui.navigation.Navigator;

public class ActiveSurveysNotificationDialogView extends LinearLayout {

    public ActiveSurveysNotificationDialogView(final Context context,
                                               SurveysManager surveysManager,
                                               WSIAppSurveySettings wsiAppSurveysSettings,
                                               final Navigator appScreensNavigator,
                                               final int dialogId,
                                               int screenId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // why the findViewById calls below can find them.
        inflater.inflate(R.layout.surveys_notification_dialog, this);

        // Initialize dialog text label
        TextView messageLabel = (TextView) findViewById(R.id.surveys_notification_dialog_text);
        // Every "%@" placeholder in the localized string is replaced by the configured feature
        // name before the text is shown.
        messageLabel.setText(
                context.getString(R.string.survey_new_question_notification).replaceAll("%@", wsiAppSurveysSettings.getSurveysFeatureName())
        );

        // Initialize badge text label
        TextView activeSurveysBadgeLabel = (TextView) findViewById(R.id.surveys_notification_dialog_badge_text);
        // The count is turned into text, so 3 unviewed surveys show as "3"; it is read only here
        // and not refreshed later.
        activeSurveysBadgeLabel.setText(String.valueOf(surveysManager.getCountOfUnviewedSurveys()));

        Button viewActiveSurveysBtn = (Button) findViewById(R.id.surveys_notification_dialog_view_button);
        viewActiveSurveysBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed by the same id it was shown with, and only then does the
                // navigator move on to the next screen.
                appScreensNavigator.dismissDialog(dialogId);
                appScreensNavigator.navigateTo(16);
            }
        });

        Button closeDialogBtn = (Button) findViewById(R.id.surveys_notification_dialog_close_button);
        closeDialogBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appScreensNavigator.dismissDialog(dialogId);
            }
        });
    }
}
