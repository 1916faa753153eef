/*
 * Retrofit endpoints that post the app package name as a form field and return the raw body as a
 * String.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface CallServices  {
    @FormUrlEncoded
    @POST("stats/SaveAppCount.php")
    Call<String> postdwn(@Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("/Adresponse/entervideo/ticindia.json")
    Call<String> getad(@Field("packageName") String packageName);


}
