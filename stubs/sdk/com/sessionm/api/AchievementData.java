/*
 * Stand-in for the SessionM SDK's AchievementData (see SessionM).
 */
package com.sessionm.api;

public class AchievementData {
}
