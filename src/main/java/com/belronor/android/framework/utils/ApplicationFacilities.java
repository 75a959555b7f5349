package com.belronor.android.framework.utils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Application-wide facilities: the server activity indicator, on while any part of the
 * application talks to a server. Starts and stops are counted per activity object.
 */
public final class ApplicationFacilities {

    private static final ApplicationFacilities INSTANCE = new ApplicationFacilities();

    private final Map<ServerActivityObject, Integer> mServerActivities =
            new EnumMap<ServerActivityObject, Integer>(ServerActivityObject.class);

    private ApplicationFacilities() {
    }

    public static ApplicationFacilities getInstance() {
        return INSTANCE;
    }

    public synchronized void startServerActivityIndicator(ServerActivityObject object) {
        final Integer count = mServerActivities.get(object);
        mServerActivities.put(object, count == null ? 1 : count + 1);
    }

    public synchronized void stopServerActivityIndicator(ServerActivityObject object) {
        final Integer count = mServerActivities.get(object);
        if (count == null || count <= 1) {
            mServerActivities.remove(object);
        } else {
            mServerActivities.put(object, count - 1);
        }
    }
}
