/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks for runtime
 * permissions and reports the answer as an Observable. request() emits true at once when all the
 * permissions are granted; otherwise it asks the system through a headless fragment added to the
 * activity, which emits the user's answer from onRequestPermissionsResult, or true when it finds
 * them granted on its next resume (e.g. granted in the app's settings meanwhile).
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits once: true when every permission is granted, false when the user refused any.
     */
    public Observable<Boolean> request(String... permissions) {
        if (PermissionsFragment.granted(mActivity, permissions)) {
            return Observable.just(true);
        }
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.ask(permissions);
    }

    /**
     * Asks for the permissions and gets the answer without the activity's help.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        private String[] mPermissions;
        private AsyncSubject<Boolean> mAnswer;

        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            mPermissions = permissions;
            mAnswer = answer;
            requestPermissions(permissions, REQUEST_CODE);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                answer(granted);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // A refusal only comes through onRequestPermissionsResult, since a resume may come
            // before the user has answered.
            if (mPermissions != null && granted(requireContext(), mPermissions)) {
                answer(true);
            }
        }

        private void answer(boolean granted) {
            if (mAnswer != null) {
                mAnswer.onNext(granted);
                mAnswer.onComplete();
                mAnswer = null;
                mPermissions = null;
            }
        }

        static boolean granted(Context context, String[] permissions) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
