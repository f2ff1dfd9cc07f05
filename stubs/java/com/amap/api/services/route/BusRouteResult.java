// Stand-in for AMap's search SDK BusRouteResult (com.amap.api.services.route): named by the route
// listener; the app asks for driving routes only, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
}
