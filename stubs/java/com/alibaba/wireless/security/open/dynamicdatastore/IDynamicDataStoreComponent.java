// A stand-in for the Alibaba security guard SDK (a security service that is not rebuilt here): the secure key-value store component.
package com.alibaba.wireless.security.open.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    byte[] getByteArray(String key);

    int putByteArray(String key, byte[] value);
}
