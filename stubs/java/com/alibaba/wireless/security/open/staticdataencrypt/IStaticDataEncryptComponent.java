// A stand-in for the Alibaba security guard SDK (a security service that is not rebuilt here): the static-key decryption component.
package com.alibaba.wireless.security.open.staticdataencrypt;

public interface IStaticDataEncryptComponent {
    byte[] staticBinarySafeDecryptNoB64(int mode, String key, byte[] data, String authCode);
}
