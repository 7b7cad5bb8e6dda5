/*
 * Firmware version reply that carries only the code and msg from CommonResponse.
 */
package com.pridalia.smart.net.bean.device;

import com.pridalia.smart.net.bean.CommonResponse;

public class FirmwareVersionResponse extends CommonResponse {
}
