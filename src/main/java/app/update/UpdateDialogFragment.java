/*
 * Full-screen dialog that shows an update message. Its update button either downloads an APK and
 * opens the installer, or opens the URL in another app. The arguments carry "url" and "message":
 * onCreateView inflates the binding, and onViewCreated fills in the message and wires both buttons
 * to ButtonClickListener, which picks the path by whether the URL contains ".apk". DownloadApkTask
 * shows a horizontal progress dialog and streams the file to update.apk in a "LIVE PLUS" folder.
 * It then calls installApk, dismisses the progress dialog and shows a toast with the outcome. The
 * binding and progressDialog fields are shared across these steps.
 */
package app.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.databinding.UpdateDialogBindingBase;

import com.cytanex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Update Dialog for downloading and installing a new apk or opening the update link
 */
public final class UpdateDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateView and first read in onViewCreated, so it is only usable once the view
     * has been inflated.
     */
    public UpdateDialogBindingBase binding;
    /**
     * Created in DownloadApkTask.onPreExecute and used by the task's later callbacks; it stays
     * null until a download starts.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        TextView message_text_view = binding.message;
        Intrinsics.checkNotNullExpressionValue(message_text_view, "binding.message");
        Bundle args = getArguments();
        // If there are no arguments, the text is set to null and the message view shows nothing.
        message_text_view.setText(args != null ? args.getString("message") : null);

        // Close button
        binding.closeButton.setOnClickListener(new ButtonClickListener(0, this));

        // Update button
        binding.updateButton.setOnClickListener(new ButtonClickListener(1, this));
    }

    /**
     * location is the download folder path ending in a slash, and output is the written file. On
     * API 24 and later the file is shared through a FileProvider content Uri; older versions build
     * a file Uri from location plus "update.apk". Both refer to the file DownloadApkTask wrote.
     */
    public final void installApk(String location, File output) {
        Intrinsics.checkNotNullParameter(location, "location");

        Intent intent;
        int flag;
        if (Build.VERSION.SDK_INT >= 24) {
            // Starts as Uri.EMPTY so that, if the FileProvider lookup throws, the error is logged
            // and the intent is still built and started with this empty Uri.
            Uri u = Uri.EMPTY;
            Intrinsics.checkNotNullExpressionValue(u, "Uri.EMPTY");

            try {
                Activity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Context context = activity.getApplicationContext();
                Intrinsics.checkNotNull(output);
                // The authority must match a FileProvider declared for the app. getUriForFile
                // throws if the file lies outside the paths that provider exposes, and that
                // exception lands in the catch below.
                Uri fileUri = FileProvider.getUriForFile(context, "com.cytanex.provider", output);
                Intrinsics.checkNotNullExpressionValue(fileUri, "FileProvider.getUriForFi\u2026utput!!\n                )");
                u = fileUri;

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(u);
            // This flag lets the receiving app read the content Uri, which it otherwise could not
            // open.
            flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(location + "update.apk"));
            // The package-archive MIME type directs this file Uri to the package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        }

        // setFlags replaces all existing flags, so the intent carries exactly the one flag chosen
        // above.
        intent.setFlags(flag);
        this.startActivity(intent);
    }

    /**
     * Inflate the layout for this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the dialog's window attaches the returned root view
        // itself.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(\u2026dialog, container, false)");
        binding = (UpdateDialogBindingBase) viewBinding;
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Make the dialog fill the screen
        Window window = (this.getDialog() != null ? this.getDialog().getWindow() : null);
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            window.setLayout(-1, -1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Click listener for the close (0) and update (1) buttons
     */
    static final class ButtonClickListener implements View.OnClickListener {
        /**
         * 0 means the close button and 1 the update button; any other value makes onClick throw.
         */
        private final int index;
        /**
         * Stored as Object and cast to UpdateDialogFragment on each click.
         */
        private final Object fragment;

        public final void onClick(View v) {
            final UpdateDialogFragment tempFragment;
            switch (this.index) {
                // Close button
                case 0:
                    ((UpdateDialogFragment) this.fragment).dismiss();
                    break;

                // Update button
                case 1:
                    tempFragment = (UpdateDialogFragment) this.fragment;

                    // requireArguments throws if the fragment has no arguments. A missing url
                    // becomes an empty string, which contains no ".apk" and so takes the open-link
                    // branch.
                    String url = tempFragment.requireArguments().getString("url");
                    if (url == null) {
                        url = "";
                    }

                    Intrinsics.checkNotNullExpressionValue(url, "(requireArguments().getString(\"url\") ?: \"\")");

                    // Check if we have a link to the apk (contains the .apk extension)
                    if (StringsKt.contains(url, ".apk", false)) {
                        // Start download of apk and install
                        String fileUrl = "";
                        if (tempFragment.getArguments() != null) {
                            String argumentUrl = tempFragment.getArguments().getString("url");
                            if (argumentUrl != null) {
                                fileUrl = argumentUrl;
                            }
                        }

                        Intrinsics.checkNotNullExpressionValue(fileUrl, "arguments?.getString(\"url\") ?: \"\"");

                        // An inner-class instance bound to this fragment, so its callbacks can
                        // reach progressDialog and installApk. execute() runs onPreExecute on the
                        // calling thread first and then doInBackground on a worker thread.
                        tempFragment.new DownloadApkTask(fileUrl)
                                .execute();

                    } else {
                        // Open the link in another app
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        Bundle args = tempFragment.getArguments();
                        String data = (args != null ? args.getString("url") : null);
                        // Hands the URL to whichever installed app handles ACTION_VIEW for that
                        // Uri.
                        intent.setData(Uri.parse(data));
                        tempFragment.startActivity(intent);
                    }
                    break;

                default:
                    throw null;
            }
        }

        ButtonClickListener(int index, Object fragment) {
            this.index = index;
            this.fragment = fragment;
        }
    }

    /**
     * Download "update.apk" into the app's own storage (shared storage before API 24) and install
     */
    public final class DownloadApkTask extends AsyncTask<String, String, Boolean> {
        /**
         * The source URL, set by the constructor; the String arguments passed to execute() are not
         * used.
         */
        public final String url;

        @Override
        public void onProgressUpdate(String... progress) {
            Intrinsics.checkNotNullParameter(progress, "progress");
            super.onProgressUpdate(Arrays.copyOf(progress, progress.length));
            if (UpdateDialogFragment.this.progressDialog != null) {
                // Only the first value is used. It is the percentage string published by
                // doInBackground, parsed back to an int for the bar, which runs from 0 to 100.
                String percent = progress[0];
                Intrinsics.checkNotNull(percent);
                UpdateDialogFragment.this.progressDialog.setProgress(Integer.parseInt(percent));
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Set progress dialog
            UpdateDialogFragment.this.progressDialog = new ProgressDialog(UpdateDialogFragment.this.getContext());

            if (UpdateDialogFragment.this.progressDialog != null) {
                // Together with setCanceledOnTouchOutside(false) below, this keeps the dialog up
                // until onPostExecute dismisses it.
                UpdateDialogFragment.this.progressDialog.setCancelable(false);
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.setMessage("Downloading new version...");
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                // A maximum of 100 matches the percentage values that doInBackground publishes.
                UpdateDialogFragment.this.progressDialog.setMax(100);
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.setIndeterminate(false);
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.setCanceledOnTouchOutside(false);
            }

            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(String... arg0) {
            Intrinsics.checkNotNullParameter(arg0, "arg0");

            int count;
            boolean success = false;
            try {
                String PATH;
                File outputFile;
                OutputStream output;
                // The URL is opened twice: connect() on this connection is used only for the
                // content length, and the bytes are read from a fresh stream through openStream
                // below.
                URL url = new URL(this.url);
                URLConnection conection = url.openConnection();
                conection.connect();

                // Length of saved file
                Intrinsics.checkNotNullExpressionValue(conection, "conection");
                // getContentLength returns -1 when the server sends no length. In that case no
                // progress is published and the bar stays at zero.
                int lenghtOfFile = conection.getContentLength();

                // Input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // API 24 and later write into the app's internal files directory, which installApk
                // exposes through FileProvider; older versions write to shared external storage
                // and install through a plain file Uri. The trailing slash matters because
                // installApk appends "update.apk" to this path.
                PATH = (Build.VERSION.SDK_INT >= 24 ? UpdateDialogFragment.this.requireContext().getFilesDir() : Environment.getExternalStorageDirectory()).toString() + "/LIVE PLUS/";
                File file = new File(PATH);
                // The result of mkdirs is not checked. If the folder cannot be created,
                // FileOutputStream throws and the catch reports failure.
                file.mkdirs();
                outputFile = new File(file, "update.apk");
                // Removes a file left by an earlier download before the new one is written.
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                // Output stream
                output = (OutputStream) (new FileOutputStream(outputFile));
                byte data[] = new byte[1024];

                long total = 0;
                // Reads up to 1 KB at a time until read returns -1 at the end of the stream; total
                // holds the bytes copied so far.
                while ((count = input.read(data)) != -1) {
                    // For a 2,000,000-byte file, after 500,000 bytes total*100/lenghtOfFile gives
                    // 25. total is a long, so total*100 does not overflow for files larger than
                    // about 21 MB.
                    total += count;

                    // Publishing the progress....
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // Writing data to file
                    output.write(data, 0, count);

                }

                // Flushing and closing output stream
                output.flush();
                // The output is closed before installApk runs, so the installer sees the complete
                // file.
                output.close();

                // Closing input stream
                input.close();
                // installApk runs here on the worker thread, before the result is returned.
                // success therefore means the file was written and the install intent was started.
                UpdateDialogFragment.this.installApk(PATH, outputFile);
                success = true;
            } catch (Exception e) {
                // Any failure in connecting, reading, writing or starting the install ends up
                // here, skips installApk and leaves success false.
                Log.e("Error: ", e.getMessage());
            }

            return success;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Dismissed on both outcomes, since the user cannot close it.
            if (UpdateDialogFragment.this.progressDialog != null) {
                UpdateDialogFragment.this.progressDialog.dismiss();
            }

            Context context;
            CharSequence text;
            // result is true only when doInBackground reached the end of its try block; the two
            // branches differ only in the toast text.
            if (result) {
                context = UpdateDialogFragment.this.getContext();
                if (context != null) {
                    context = context.getApplicationContext();
                } else {
                    context = null;
                }

                text = "Update Done";
            } else {
                context = UpdateDialogFragment.this.getContext();
                if (context != null) {
                    context = context.getApplicationContext();
                } else {
                    context = null;
                }

                text = "Error: Try Again";
            }

            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        /**
         * A null URL throws at once, before any progress dialog is created.
         */
        public DownloadApkTask(String urlToDownloadFile) {
            super();
            Intrinsics.checkNotNullParameter(urlToDownloadFile, "urlToDownloadFile");
            this.url = urlToDownloadFile;
        }

    }
}
