package app.ui;

import db.t_2;
import db.x_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import q6.y2_2;

import zb.c0_2;

/**
 * Builds one shared client lazily on the first call. The method is not synchronized, so concurrent
 * first calls may each build a client; the last assignment wins.
 */
public final class ApiClient {
    public static c0_2 retrofit;

    public static final c0_2 getRetrofit() {
        if (retrofit == null) {
            qb.b_2 interceptor = new qb.b_2();
            interceptor.c = 1;

            x_2.a_2 httpClient = new x_2.a_2();
            httpClient.c.add(interceptor);
            x_2 client = new x_2(httpClient);

            zb.x_2 platform = zb.x_2.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            t_2.a_2 urlBuilder = new t_2.a_2();
            urlBuilder.d(null, "https://backend.example");
            t_2 baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.f;
            // the base URL must end with an empty path segment, i.e. a trailing slash
            if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                q9.h_2 gson = new q9.h_2();
                converterFactories.add(new ac.a_2(gson));
                Executor executor = platform.a();
                ArrayList callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
                zb.j_2 defaultFactory = new zb.j_2(executor);
                // When platform.a is true, two default call adapter factories are appended after
                // the configured ones; otherwise only one.
                callAdapterFactories2.addAll(platform.a ? Arrays.asList(new zb.c_2.a_2[]{zb.e_2.a, defaultFactory}) : Collections.singletonList(defaultFactory));
                // Capacity matches what is added next: the built-in converter, then the configured
                // ones, then one more when platform.a is true. For example, 1 + 1 + 1 = 3.
                ArrayList converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
                converterFactories2.add(new zb.a_2());
                converterFactories2.addAll(converterFactories);
                converterFactories2.addAll(platform.a ? Collections.singletonList(zb.t_2.a) : Collections.emptyList());
                retrofit = new c0_2(client, baseUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), executor);
            } else {
                // retrofit stays null after this throw, so every later call retries and throws
                // again.
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
        }

        c0_2 result = retrofit;
        y2_2.h(result);
        return result;
    }

}
