/*
 * Marker base for JSON answers; adds nothing to JsonResponse.
 */
package com.sohu.auto.core.network;

public abstract class BaseResponse extends JsonResponse
{
}
