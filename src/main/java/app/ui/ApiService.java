package app.ui;

import syrozo.earthwatchface.animatedearthwearos.models.EarthMoreAppDataModel;
import syrozo.earthwatchface.animatedearthwearos.models.SytaNexFacesModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * Interface for defining API endpoints.
 * <p>
 * Using Retrofit for HTTP communication.
 */
public interface ApiService {
    /**
     * Sends tag under the parameter name "tag". The response is parsed as a list of
     * SytaNexFacesModel.
     */
    @POST("/AnimatedEarthWatchfaces/getDataWatchface.php")
    @FormUrlEncoded
    Call<List<SytaNexFacesModel>> getWatchfaces(@Field("tag") String tag);

    /**
     * Takes no parameters. The response maps to a single EarthMoreAppDataModel.
     */
    @GET("/AnimatedEarthWatchfaces/getOtherApp.php")
    Call<EarthMoreAppDataModel> getOtherApps();
}
