/*
 * Declares the login presenter's calls on top of PlayerControl and nests four holders, each
 * wrapping one value behind a getter. Three of them wrap a BaseResponse and differ only by class,
 * so a receiver tells a plain, success or error response apart by the type it gets rather than by
 * any field.
 */
package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.net.response.BaseResponse;

public interface LoginScreenPresenter extends PlayerControl {
    /**
     * Starts a WeChat, Facebook or email sign-in, or a sign-up with an email; getLoginType tells
     * which of the social or sign-up flows started last.
     */
    int getLoginType();
    void loginWithWechat();
    void loginWithFacebook(Activity activity);
    /**
     * Sign-up takes only an email, while sign-in needs both an email and a password.
     */
    void signUp(String email);
    void signIn(String email, String password);

    /**
     * Wraps a response as is; no check is made on null.
     */
    class ResponseHolder {
        /**
         * No setter is declared, so a holder keeps the response it was built with.
         */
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
        /**
         * This holder differs from the other three in its payload as well as its type: it holds a
         * ResultModel, not a BaseResponse.
         */
        private ResultModel model;
        public ModelResultHolder(ResultModel model) {
            this.model = model;
        }

        public ResultModel getModel() {
            return model;
        }
    }
}
