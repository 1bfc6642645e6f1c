// Stand-in for Play services' wearable network in this process: nodes, data items, assets, delivery to listener services.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The phone (node "phone") and the watches paired with it. This package is the app on both sides:
 * what reaches a node with the app goes to the WearableListenerService subclasses the manifest
 * declares for that action and path, created and called on a background thread as Play services
 * would. Calls made from such a service are the watch's, so their peer is the phone. The state
 * belongs to one application; a new one starts with one watch that has the app and a store.
 */
public final class WearNetwork {
    public static final String PHONE_ID = "phone";
    public static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    public static final String MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final int TARGET_NODE_NOT_CONNECTED = 4000;
    static final int ASSET_UNAVAILABLE = 4005;

    private static Context app;
    private static WearNode phone;
    private static final Map<String, WearNode> watches = new LinkedHashMap<>();
    private static final Map<String, byte[]> assets = new HashMap<>();
    private static final Map<String, WearableListenerService> services = new HashMap<>();
    private static Map<String, Integer> delivered = new HashMap<>();
    private static ExecutorService delivery;
    private static int lastRequestId;

    private WearNetwork() {
    }

    /** A node, with the messages and remote starts that reached it. */
    public static final class WearNode implements Node {
        private final String id;
        private final String name;
        private final boolean hasApp;
        private final boolean hasStore;
        private final List<MessageEvent> received = new CopyOnWriteArrayList<>();
        private final List<Intent> started = new CopyOnWriteArrayList<>();

        WearNode(String id, String name, boolean hasApp, boolean hasStore) {
            this.id = id;
            this.name = name;
            this.hasApp = hasApp;
            this.hasStore = hasStore;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        public List<MessageEvent> getReceived() {
            return received;
        }

        public List<Intent> getStarted() {
            return started;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Node && id.equals(((Node) other).getId());
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    // ---- the network's set-up, as a paired phone and watch would have it

    public static synchronized WearNode addWatch(Context context, String id, String name, boolean hasApp, boolean hasStore) {
        use(context);
        WearNode node = new WearNode(id, name, hasApp, hasStore);
        watches.put(id, node);
        return node;
    }

    public static synchronized void removeAllWatches(Context context) {
        use(context);
        watches.clear();
    }

    public static synchronized WearNode node(Context context, String id) {
        use(context);
        return PHONE_ID.equals(id) ? phone : watches.get(id);
    }

    /** Waits until the listener services have handled count deliveries on path in all. */
    public static boolean awaitDelivered(Context context, String path, int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (WearNetwork.class) {
            use(context);
            while (delivered.getOrDefault(path, 0) < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                WearNetwork.class.wait(left);
            }
            return true;
        }
    }

    private static void use(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == app) {
            return;
        }
        app = application;
        if (delivery != null) {
            delivery.shutdownNow();
        }
        delivery = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WearableListenerService");
            thread.setDaemon(true);
            return thread;
        });
        watches.clear();
        assets.clear();
        services.clear();
        delivered = new HashMap<>();
        phone = new WearNode(PHONE_ID, "Phone", true, true);
        watches.put("watch-1", new WearNode("watch-1", "Watch", true, true));
    }

    private static boolean onWatch(Context caller) {
        return caller instanceof WearableListenerService;
    }

    private static String self(Context caller) {
        return onWatch(caller) && !watches.isEmpty() ? watches.keySet().iterator().next() : PHONE_ID;
    }

    // ---- what the Wearable API calls

    static synchronized List<Node> connectedNodes(Context caller) {
        use(caller);
        if (!onWatch(caller)) {
            return new ArrayList<Node>(watches.values());
        }
        return watches.isEmpty() ? Collections.<Node>emptyList() : Collections.<Node>singletonList(phone);
    }

    /** The app advertises the capabilities of its android_wear_capabilities array. */
    static synchronized Set<Node> nodesWith(Context caller, String capability) {
        Set<Node> nodes = new LinkedHashSet<>();
        Resources resources = caller.getResources();
        int id = resources.getIdentifier("android_wear_capabilities", "array", caller.getPackageName());
        // Capabilities are read from the caller's own resources and granted to every connected
        // node with the app; real Play services goes by what each node's app declares.
        if (id == 0 || !Arrays.asList(resources.getStringArray(id)).contains(capability)) {
            return nodes;
        }
        for (Node node : connectedNodes(caller)) {
            if (((WearNode) node).hasApp) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** Returns the request id, or -1 when the node is not connected. */
    static synchronized int send(Context caller, String nodeId, String path, byte[] data) {
        WearNode target = null;
        for (Node node : connectedNodes(caller)) {
            if (node.getId().equals(nodeId)) {
                target = (WearNode) node;
            }
        }
        if (target == null) {
            return -1;
        }
        final int requestId = ++lastRequestId;
        final String source = self(caller);
        final byte[] bytes = data == null ? new byte[0] : data.clone();
        final MessageEvent event = new MessageEvent() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return bytes;
            }

            @Override
            public String getSourceNodeId() {
                return source;
            }
        };
        target.received.add(event);
        if (target.hasApp) {
            deliver(MESSAGE_RECEIVED, source, path, service -> service.onMessageReceived(event));
        }
        return requestId;
    }

    /** Stores the item (its assets by digest) and hands it to every connected node with the app. */
    static synchronized DataItem put(Context caller, PutDataRequest request) {
        connectedNodes(caller);
        final DataMap map = new DataMap();
        for (Map.Entry<String, Object> entry : request.dataMap.values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Asset && ((Asset) value).data != null) {
                String digest = digest(((Asset) value).data);
                assets.put(digest, ((Asset) value).data);
                value = Asset.createFromRef(digest);
            }
            map.values.put(entry.getKey(), value);
        }
        final Uri uri = new Uri.Builder().scheme("wear").authority(self(caller)).path(request.path).build();
        // Only the asset bytes are kept after this call; the item itself is stored nowhere,
        // whereas the real data layer keeps items and syncs them to nodes that connect later.
        final StoredItem item = new StoredItem(uri, map);
        final DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }
        };
        for (Node node : connectedNodes(caller)) {
            if (((WearNode) node).hasApp) {
                deliver(DATA_CHANGED, uri.getAuthority(), request.path,
                        service -> service.onDataChanged(new DataEventBuffer(Collections.singletonList(event))));
            }
        }
        return item;
    }

    static synchronized byte[] assetBytes(Context caller, String digest) {
        use(caller);
        return digest == null ? null : assets.get(digest);
    }

    static DataMap dataMapOf(DataItem item) {
        return ((StoredItem) item).map;
    }

    /** A remote start works on a connected node that has a store to open it with. */
    public static synchronized boolean startRemote(Context caller, Intent intent, String nodeId) {
        for (Node node : connectedNodes(caller)) {
            if (node.getId().equals(nodeId) && ((WearNode) node).hasStore) {
                ((WearNode) node).started.add(new Intent(intent));
                return true;
            }
        }
        return false;
    }

    // ---- delivery, the way Play services starts the listener services

    private interface Call {
        void on(WearableListenerService service);
    }

    private static void deliver(String action, String source, final String path, final Call call) {
        Intent intent = new Intent(action, new Uri.Builder().scheme("wear").authority(source).path(path).build())
                .setPackage(app.getPackageName());
        final Map<String, Integer> counts = delivered;
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            final String name = info.serviceInfo.name;
            delivery.execute(() -> {
                try {
                    call.on(service(name));
                } catch (Exception e) {
                    Log.e("WearNetwork", name + " failed on " + path, e);
                } finally {
                    synchronized (WearNetwork.class) {
                        counts.merge(path, 1, Integer::sum);
                        WearNetwork.class.notifyAll();
                    }
                }
            });
        }
    }

    private static WearableListenerService service(String name) throws Exception {
        WearableListenerService service;
        Context context;
        synchronized (WearNetwork.class) {
            service = services.get(name);
            context = app;
        }
        if (service == null) {
            // Services are made by reflection and cached for the app's life, with no onDestroy;
            // Android may destroy a real listener service between deliveries and create it again.
            service = (WearableListenerService) context.getClassLoader().loadClass(name).getDeclaredConstructor().newInstance();
            service.attach(context);
            service.onCreate();
            synchronized (WearNetwork.class) {
                services.put(name, service);
            }
        }
        return service;
    }

    private static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class StoredItem implements DataItem {
        final Uri uri;
        final DataMap map;

        StoredItem(Uri uri, DataMap map) {
            this.uri = uri;
            this.map = map;
        }

        @Override
        public Uri getUri() {
            return uri;
        }
    }
}
