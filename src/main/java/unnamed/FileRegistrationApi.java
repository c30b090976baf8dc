/*
 * Retrofit interface for two JSON POST endpoints, one that registers a file upload and one that
 * records the region where a file is stored. Each method returns an unexecuted Call, which
 * UploadClient runs synchronously and tracks for cancellation.
 */
package unnamed;

import com.ixbetia.fileuploader.api.request.RegisterFileRequest;
import com.ixbetia.fileuploader.api.request.RegisterStoredRegionRequest;
import com.ixbetia.fileuploader.api.response.RegisterFileResponse;
import com.ixbetia.fileuploader.api.response.RegisterStoredRegionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileRegistrationApi {

    @POST("/api/2/synced_file/register_file")
    Call<RegisterFileResponse> registerFile(@Body RegisterFileRequest body);

    @POST("/api/2/synced_file/register_stored_region")
    Call<RegisterStoredRegionResponse> registerStoredRegion(@Body RegisterStoredRegionRequest body);
}
