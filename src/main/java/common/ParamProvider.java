/*
 * Supplies a request endpoint plus its parameters as an untyped map.
 */
package common;

import java.util.HashMap;

/**
 * Param Provider
 */

public interface ParamProvider {

    String getEndpoint();

    HashMap getParams();
}
