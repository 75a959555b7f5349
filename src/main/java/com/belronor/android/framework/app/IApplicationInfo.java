/*
 * Reports the application's display name and version string.
 */
package com.belronor.android.framework.app;

public interface IApplicationInfo {

	public String getAppName();

	public String getAppVersion();
}
