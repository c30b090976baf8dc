package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.net.response.BaseResponse;

public interface LoginScreenPresenter extends PlayerControl {
    /**
     * Dialog-style view with status, attach to an activity, and error or message display.
     */
    int getStatus();
    void dismiss();
    void attach(Activity activity);
    void showError(String errorMessage);
    void showMessage(String msg, String title);

    /**
     * Wraps a response as is; no check is made on null.
     */
    class ResponseHolder {
        private BaseResponse response;
        public ResponseHolder(BaseResponse response) {
            this.response = response;
        }

        public BaseResponse getResponse() {
            return response;
        }
    }

    /**
     * Same shape as ResponseHolder; a separate type lets a success be told apart from a plain or
     * error response.
     */
    class SuccessResponseHolder {
        private BaseResponse response;
        public SuccessResponseHolder(BaseResponse response) {
            this.response = response;
        }

        public BaseResponse getResponse() {
            return response;
        }
    }

    /**
     * Error counterpart of the response holders, carrying the failed response.
     */
    class ErrorResponseHolder {
        private BaseResponse response;
        public ErrorResponseHolder(BaseResponse response) {
            this.response = response;
        }

        public BaseResponse getResponse() {
            return response;
        }
    }

    /**
     * Carries a result model rather than a network response.
     */
    class ModelResultHolder {
        private ResultModel model;
        public ModelResultHolder(ResultModel model) {
            this.model = model;
        }

        public ResultModel getModel() {
            return model;
        }
    }
}
