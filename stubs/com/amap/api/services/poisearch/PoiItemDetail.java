// Stand-in for the AMap search SDK's place detail: a type only (the stand-in never searches details).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
