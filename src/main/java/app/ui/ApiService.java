package app.ui;

import syrozo.earthwatchface.animatedearthwearos.models.EarthMoreAppDataModel;
import syrozo.earthwatchface.animatedearthwearos.models.SytaNexFacesModel;

import bc.o_2;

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
    @o_2("/AnimatedEarthWatchfaces/getDataWatchface.php")
    @bc.e_2
    zb.b_2<List<SytaNexFacesModel>> getWatchfaces(@bc.c_2("tag") String tag);

    /**
     * Takes no parameters. The response maps to a single EarthMoreAppDataModel.
     */
    @bc.f_2("/AnimatedEarthWatchfaces/getOtherApp.php")
    zb.b_2<EarthMoreAppDataModel> getOtherApps();
}
