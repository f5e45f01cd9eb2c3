/* Stand-in for the driving-recorder SDK's response base type (no registry serves it); answers extend it with their own fields. */
package com.didi.drivingrecorder.net.http;

public class BaseResponse {
}
