package unnamed;

/**
 * Stand-in for AndroidX's ActivityResultLauncher: launch starts the activity for a result, or
 * requests a permission, and the activity hands the outcome to the registered callback.
 */
public final class ResultLauncher {
    final ComposeActivityBase activity;
    final int requestCode;
    final ResultContract contract;
    final qd0 callback;

    ResultLauncher(ComposeActivityBase activity, int requestCode, ResultContract contract, qd0 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(Object input) {
        if (input instanceof String) {
            activity.requestPermissions(new String[] {(String) input}, requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
