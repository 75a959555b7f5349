package com.belronor.android.framework.map.settings;

import java.util.LinkedHashMap;

/**
 * Named parameters of a configuration element (data provider, analytics or ad parameters).
 */
public class ConfigParameters extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 3811572396113264873L;

}
