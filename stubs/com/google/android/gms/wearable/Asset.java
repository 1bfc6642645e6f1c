// Stand-in for the Wearable API's Asset: bytes sent with a data item, known on the far side by digest.
package com.google.android.gms.wearable;

public class Asset {
    final byte[] data;
    final String digest;

    private Asset(byte[] data, String digest) {
        this.data = data;
        this.digest = digest;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data.clone(), null);
    }

    public static Asset createFromRef(String digest) {
        return new Asset(null, digest);
    }
}
