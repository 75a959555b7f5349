package com.belronor.android.framework.app.weather;

/**
 * Severity of a weather alert, most severe first.
 */
public enum AlertType {

    WARNING("warning"),
    WATCH("watch"),
    ADVISORY("advisory"),
    STATEMENT("statement");

    private final String mStrSeverity;

    private AlertType(String strSeverity) {
        mStrSeverity = strSeverity;
    }

    /**
     * @return the severity as the servers write it; it also names the alert icons
     */
    public String getStrSeverity() {
        return mStrSeverity;
    }

    /**
     * @return the type of the severity the server gives, {@link #STATEMENT} for one it doesn't know
     */
    public static AlertType getAlertTypeBySeverity(String strSeverity) {
        for (AlertType type : values()) {
            if (type.mStrSeverity.equalsIgnoreCase(strSeverity)) {
                return type;
            }
        }
        return STATEMENT;
    }
}
