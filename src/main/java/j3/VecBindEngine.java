package j3;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import navi.sdk.callback.AttachResult;

/**
 * Connects the native vector binder to the map's route-binding callback. setRoute passes the route
 * geometry, in Mercator coordinates, to the binder. bindPos snaps each location fix to that route
 * and turns the binder's output into a Mercator position, index, offset, heading and offset rate.
 * The binder is initialized in the constructor and released on finalization.
 */
public class VecBindEngine implements DidiMapExt.RouteBindEngine {
    
    public final b3.VecBinder vecBind = new b3.VecBinder("VecBind");
    
    public VecBindEngine() {
        vecBind.init();
    }
    
    @Override
    public DidiMapExt.BindPos bindPos(LatLng latLng, float direction, float locationAccuracy, float velocity, long timeStamp) {
        AttachResult input = new AttachResult();
        // The fix is copied into a new LatLng, so the binder never holds the caller's object.
        input.attached = new LatLng(latLng.latitude, latLng.longitude);
        input.direction = direction;
        input.locationAccuracy = locationAccuracy;
        input.velocity = velocity;
        input.timeStamp = timeStamp;
        
        AttachResult output = new AttachResult();
        boolean result = vecBind.bind(input, output);
        a3.MercatorPoint mercatorPoint = com.didi.hawiinav.common.utils.MercatorUtils.toMercator(output.attached);
        
        DidiMapExt.BindPos bindPos = new DidiMapExt.BindPos();
        // Only the index depends on the bind result and becomes -1 on failure. The offset,
        // position, heading and validity flag are copied from the output either way.
        bindPos.index = result ? output.prePointIndex : -1;
        bindPos.shapeOffset = output.shapeOffset;
        DidiMapExt.Mercator mercator = new DidiMapExt.Mercator();
        bindPos.pos = mercator;
        mercator.latitude = mercatorPoint.latitude;
        mercator.longitude = mercatorPoint.longitude;
        bindPos.bindOk = output.isValidAttach;
        bindPos.heading = output.direction;
        // Computed from the final index, so a failed bind passes -1 here.
        bindPos.offsetRate = vecBind.calcOffsetRate(mercator, bindPos.index, bindPos.shapeOffset);
        return bindPos;
    }
    
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Runs after super.finalize, so the native binder is released last.
        vecBind.release();
    }
    
    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> mercators) {
        vecBind.setRoute(mercators);
    }
}
