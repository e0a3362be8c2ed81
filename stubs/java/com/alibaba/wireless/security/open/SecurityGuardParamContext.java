// A stand-in for the Alibaba security guard SDK (a security service that is not rebuilt here): the parameters of a signing request.
package com.alibaba.wireless.security.open;

import java.util.HashMap;
import java.util.Map;

public class SecurityGuardParamContext {
    public String appKey;
    public Map<String, String> paramMap = new HashMap<>();
    public int requestType;
}
