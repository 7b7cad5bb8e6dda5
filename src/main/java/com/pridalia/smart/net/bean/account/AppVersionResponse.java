package com.pridalia.smart.net.bean.account;

import com.pridalia.smart.net.bean.CommonResponse;

public class AppVersionResponse extends CommonResponse {
}
