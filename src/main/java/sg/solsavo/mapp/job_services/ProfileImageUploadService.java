/*
 * Uploads one profile image in the background once any network is available, and broadcasts when
 * the server accepts it. schedule stores the image path in the job extras; onStartJob reads it
 * back, builds a multipart part and hands the call to the base class, whose request manager later
 * calls onSuccess or onError. Both callbacks end the job without a reschedule, and only success
 * sends the broadcast. The job parameters are kept in a field so the callbacks can finish the job
 * they belong to.
 */
package sg.solsavo.mapp.job_services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PersistableBundle;

import retrofit2.Response;
import retrofit2.Call;

import okhttp3.MultipartBody;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.job_services.base.BaseJobService;
import sg.solsavo.mapp.utils.MultipartBuilder;

public class ProfileImageUploadService extends BaseJobService {

  /**
   * Saved in onStartJob so that the asynchronous callbacks can pass it to jobFinished.
   */
  private JobParameters jobParameters;

  private boolean uploadSucceeded = false;
  private boolean uploadFailed = false;

  public static void schedule(String uploadPath) {
    JobScheduler scheduler = (JobScheduler) App.getInstance().getSystemService(
      Context.JOB_SCHEDULER_SERVICE
    );

    PersistableBundle bundle = new PersistableBundle();
    bundle.putString("PROFILE_IMAGE_PATH_KEY", uploadPath);

    // Job id 102 identifies this upload to the scheduler; scheduling again with the same id
    // replaces a pending job of that id.
    JobInfo info = new JobInfo.Builder(
      102,
      new ComponentName(App.getInstance(), ProfileImageUploadService.class)
    ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
      .setExtras(bundle)
      .build();

    scheduler.schedule(info);
  }

  private void broadcastUploadSuccess() {
    Intent intent = new Intent("PROFILE_IMAGE_UPLOAD_BROADCAST");
    intent.putExtra("PROFILE_IMAGE_UPLOAD_SUCCESS_KEY", true);
    sendBroadcast(intent);
  }

  @Override
  public void onError(ApiAction apiAction, Response apiError) {
    switch (apiAction) {
      case UPLOAD_PROFILE_IMAGE:
        uploadSucceeded = false;
        jobFinished(jobParameters, false);
        break;
      default:
        break;
    }
  }

  @Override
  public void onSuccess(ApiAction apiAction, ApiResponse<?> apiResponse) throws Throwable {
    switch (apiAction) {
      case UPLOAD_PROFILE_IMAGE:
        uploadSucceeded = true;
        jobFinished(jobParameters, false);
        // Receivers registered for the upload action get the success flag set to true; a failed
        // upload sends no broadcast at all.
        broadcastUploadSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void onAllFinished() {
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    jobParameters = params;

    PersistableBundle bundle = params.getExtras();
    String path = bundle.getString("PROFILE_IMAGE_PATH_KEY");

    try {
      MultipartBody.Part imagePart = MultipartBuilder.createFilePart("newPictures", Uri.parse(path));
      Call request = MobileClient.getInstance().uploadProfileImage(imagePart);
      sendRequest(request, ApiAction.UPLOAD_PROFILE_IMAGE);
    } catch (Throwable e) {
      e.printStackTrace();
      jobFinished(params, false);
      uploadFailed = true;
    }

    // Returning true keeps the job alive while the request runs, until a callback calls
    // jobFinished; when building the request threw, the job was already finished and false is
    // returned.
    return !uploadFailed;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // If the system stops the job before a successful upload, true asks it to reschedule the job.
    return !uploadSucceeded;
  }


}
