/* Stand-in for the capture SDK's guide-page request (no registry serves it): the card to capture and the session it belongs to. */
package page;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

public class GuideRequest {
    public int cardIndex;
    public GuideResponseResult.Card card;
    public BIZ_TYPE businessType;
    public String oneId;
    public String token;
    public String bizCode;
    public List<String> cardArray;
    public boolean requestPermission;
}
