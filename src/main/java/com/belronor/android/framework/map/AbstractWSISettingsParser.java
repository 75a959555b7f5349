package com.belronor.android.framework.map;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.TextElementListener;

import com.belronor.android.framework.map.settings.ConfigParameters;
import com.belronor.android.framework.utils.TypedWrapper;

import org.xml.sax.Attributes;

/**
 * Base of the settings parsers. A parser is attached to the root element of a settings file
 * before the file is parsed; it handles its target element (a child of the root), or the root
 * itself when it names no target.
 *
 * @param <T> the result of the target element
 */
public abstract class AbstractWSISettingsParser<T> {

    /**
     * Attaches the parser to the root element of the settings file.
     */
    public void initSettingsParser(Element root) {
        final String targetElementName = getTargetElementName();
        if (targetElementName == null) {
            initSettingsElement(root);
            return;
        }
        final Element targetElement = root.getChild(targetElementName);
        targetElement.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                onParseElementStart(attributes);
            }

            @Override
            public void end() {
                onParseElementEnd(getParseResult());
            }
        });
        initSettingsElement(targetElement);
    }

    /**
     * Sets the listeners of the target element's children.
     */
    protected abstract void initSettingsElement(Element targetElement);

    /**
     * @return the name of the root's child this parser handles, or null for the root itself
     */
    protected String getTargetElementName() {
        return null;
    }

    protected void onParseElementStart(Attributes attributes) {
    }

    protected void onParseElementEnd(T result) {
    }

    protected T getParseResult() {
        return null;
    }

    /**
     * Puts the &lt;Parameter name="..."&gt; children of an element (e.g. &lt;Parameters&gt;) into the
     * parameters held by the wrapper (set by the listener of the enclosing element).
     */
    protected static void initParametersElement(Element parametersElement,
            final TypedWrapper<ConfigParameters> parameters) {
        parametersElement.getChild("Parameter").setTextElementListener(new TextElementListener() {
            private String mName;

            @Override
            public void start(Attributes attributes) {
                mName = attributes.getValue("", "name");
            }

            @Override
            public void end(String body) {
                parameters.v.put(mName, body);
            }
        });
    }
}
