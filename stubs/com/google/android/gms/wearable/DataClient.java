// Stand-in for the Wearable API's DataClient: puts data items on the network and reads assets back.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataClient {
    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        // Returns a Task that is already complete; the real client's Tasks complete later, from
        // Play services.
        return Tasks.forResult(WearNetwork.put(context, request));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        byte[] bytes = asset.data != null ? asset.data : WearNetwork.assetBytes(context, asset.digest);
        if (bytes == null) {
            return Tasks.forException(new ApiException(new Status(WearNetwork.ASSET_UNAVAILABLE, "asset unavailable")));
        }
        return Tasks.forResult(new GetFdForAssetResponse(bytes));
    }

    public static class GetFdForAssetResponse {
        private final byte[] bytes;

        GetFdForAssetResponse(byte[] bytes) {
            this.bytes = bytes;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes);
        }
    }
}
