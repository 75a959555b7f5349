/*
 * Reuses one DestinationEndPointBuilder with reset before each build and checks that every end
 * point keeps only the children added since its own reset. Alerts (4) keep alertDetails (1001),
 * while maps (1), built afterwards, and alertDetails itself have none.
 */
package com.belronor.android.framework.app.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Set;

public class DestinationEndPointBuilderImplTest {

    @Test
    public void endPointsBuiltOneAfterAnotherKeepTheirOwnChildren() {
        final DestinationEndPointBuilder builder = DestinationEndPointBuilderFactory.createDestinationEndPointBuilder();
        final DestinationEndPoint alertDetails = builder.reset().setDestinationEndPointId(1001).build();
        final DestinationEndPoint alerts = builder.reset().setDestinationEndPointId(4)
                .addChildDestinationEndPoint(alertDetails).build();
        final DestinationEndPoint maps = builder.reset().setDestinationEndPointId(1).build();

        assertEquals(Set.of(alertDetails), alerts.getChildDestinationEndPoints());
        assertFalse(maps.hasChildDestinationEndPoints());
        assertFalse(alertDetails.hasChildDestinationEndPoints());
    }
}
