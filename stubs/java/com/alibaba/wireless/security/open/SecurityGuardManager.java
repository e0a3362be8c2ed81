// A stand-in for the Alibaba security guard SDK (a security service that is not rebuilt here): no security guard is present, so getInstance gives none and the network SDK signs, stores and decrypts nothing.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;

public class SecurityGuardManager {
    public static SecurityGuardManager getInstance(Context context) {
        return null;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return null;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return null;
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return null;
    }
}
