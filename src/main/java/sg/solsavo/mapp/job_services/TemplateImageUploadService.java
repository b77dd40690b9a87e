/*
 * Uploads a batch of template images for one upload id as a single multipart request once any
 * network is available. schedule packs two parallel path arrays and the id into the job extras and
 * replaces any earlier job of the same id; onStartJob pairs the arrays index by index, adds the id
 * as a text part and enqueues the call through the base class. Either API callback marks the
 * upload done and finishes the job without a reschedule, which also keeps onStopJob from asking
 * for one.
 */
package sg.solsavo.mapp.job_services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.job_services.base.BaseJobService;
import sg.solsavo.mapp.utils.MultipartBuilder;

public class TemplateImageUploadService extends BaseJobService {

  JobParameters jobParameters;

  /**
   * Read from the job extras in onStartJob; entries at the same index in these two arrays describe
   * the same image.
   */
  String[] imageUploadPaths; // image paths
  String[] capturedImagePaths; // image paths
  long uploadId;

  boolean uploadDone = false;

  public static void schedule(Context context, long uploadId, String[] imageUploadPaths, String[] capturedImagePaths) {
    JobScheduler scheduler = (JobScheduler) context.getSystemService(
      Context.JOB_SCHEDULER_SERVICE
    );

    PersistableBundle bundle = new PersistableBundle();
    bundle.putStringArray("IMAGE_UPLOAD_PATHS", imageUploadPaths);
    bundle.putStringArray("IMAGE_CAPTURED_PATHS", capturedImagePaths);
    bundle.putLong("IMAGE_UPLOAD_ID", uploadId);

    JobInfo info = new JobInfo.Builder(
      101,
      new ComponentName(context, TemplateImageUploadService.class)
    ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
      .setExtras(bundle)
      .build();

    // Cancelling first stops a pending or running job with id 101, so only the newest set of paths
    // is uploaded.
    scheduler.cancel(101);
    scheduler.schedule(info);
  }

  @Override
  public void onError(ApiAction apiAction, Response apiError) {
    if (apiAction == ApiAction.UPLOAD_TEMPLATE_IMAGES) {
      uploadDone = true;
      jobFinished(jobParameters, false);
    }
  }

  @Override
  public void onSuccess(ApiAction apiAction, ApiResponse<?> apiResponse) throws Throwable {
    if (apiAction == ApiAction.UPLOAD_TEMPLATE_IMAGES) {
      uploadDone = true;
      jobFinished(jobParameters, false);
    }
  }

  @Override
  public void onAllFinished() {
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    this.jobParameters = params;

    PersistableBundle bundle = params.getExtras();
    imageUploadPaths = bundle.getStringArray("IMAGE_UPLOAD_PATHS");
    capturedImagePaths = bundle.getStringArray("IMAGE_CAPTURED_PATHS");
    uploadId = bundle.getLong("IMAGE_UPLOAD_ID");

    List<MultipartBody.Part> imageParts = new ArrayList<>();

    try {
      // Only as many parts as the shorter array holds are built: with 3 upload paths and 2
      // captured paths, the third upload path is skipped.
      for (int i = 0; i < imageUploadPaths.length && i < capturedImagePaths.length; i++) {
        // Each part is built from the upload path, with the captured path passed as its fallback.
        MultipartBody.Part imagePart = MultipartBuilder.createFilePartWithFallback("newPictures", Uri.parse(imageUploadPaths[i]), Uri.parse(capturedImagePaths[i]));
        imageParts.add(imagePart);
      }

      RequestBody tradeId = MultipartBuilder.createTextPart(String.valueOf(uploadId));

      Call uploadRequest = MobileClient.getInstance().uploadTemplateImages(tradeId, imageParts);
      sendRequest(uploadRequest, ApiAction.UPLOAD_TEMPLATE_IMAGES);

    } catch (Throwable e) {
      e.printStackTrace();
      jobFinished(params, false);
      uploadDone = true;
    }

    // True means the request is still in flight and a callback will call jobFinished later.
    return !uploadDone;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return !uploadDone;
  }

}
