package cz.belralix.teplutkomer.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

/**
 * A type-safe way to launch an activity for result.
 *
 * <p>BetterActivityResult is a wrapper to the ActivityResultContracts, a replacement
 * for startActivityForResult
 *
 * @param <Input>  the type of input passed to {@link ActivityResultLauncher#launch(Object)}
 * @param <Result> the type of result parsed by the given {@link
 *                 ActivityResultContract} that will be consumed by {@link OnActivityResult}
 */
public class BetterActivityResult<Input, Result> {

    /**
     * Registers the contract on the caller without a result callback.
     * <p>
     * Example:
     * createImage = BetterActivityResult.registerForActivityResult( this, new ActivityResultContracts.TakePicture());
     */
    public static <Input, Result> BetterActivityResult<Input, Result> registerForActivityResult(
            @NonNull ActivityResultCaller caller,
            @NonNull ActivityResultContract<Input, Result> contract
    ) {
        return registerForActivityResult(caller, contract, null);
    }

    /**
     * Registers the contract on the caller with the given result callback.
     */
    public static <Input, Result> BetterActivityResult<Input, Result> registerForActivityResult(
            @NonNull ActivityResultCaller caller,
            @NonNull ActivityResultContract<Input, Result> contract,
            OnActivityResult<Result> onActivityResult
    ) {
        return new BetterActivityResult<>(caller, contract, onActivityResult);
    }

    /**
     * Common launcher for starting activities for result
     */
    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(
            @NonNull ActivityResultCaller caller
    ) {
        return BetterActivityResult.registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Registered in the constructor. Under the Activity Result API this must happen before the
     * caller is started, so create the instance as a field or in onCreate.
     */
    private final ActivityResultLauncher<Input> launcher;
    /**
     * One callback per instance. Replacing it affects every later result, including one still
     * pending.
     */
    private OnActivityResult<Result> onActivityResult;

    /**
     * @param caller  activity or fragment which registers the contract
     * @param contract contract describing the input and the result
     * @param onActivityResult callback for the result, may be null
     */
    private BetterActivityResult(
            @NonNull ActivityResultCaller caller,
            @NonNull ActivityResultContract<Input, Result> contract,
            OnActivityResult<Result> onActivityResult
    ) {
        this.onActivityResult = onActivityResult;
        // The method reference reads the field at delivery time, so the current callback receives
        // the result.
        launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    /**
     * Launch the contract with the given input.
     *
     * @param input input for the contract
     * @param onActivityResult replaces the current callback if not null
     */
    public void launch(@NonNull Input input, OnActivityResult<Result> onActivityResult) {
        // A null argument keeps the previous callback instead of clearing it.
        if (onActivityResult != null) {
            this.onActivityResult = onActivityResult;
        }
        launcher.launch(input);
    }

    /**
     * Like the {@link #launch(Object, OnActivityResult)} but keeps the current callback
     */
    public void launch(@NonNull Input input) {
        launch(input, onActivityResult);
    }

    /**
     * Called internally to give result
     */
    private void callOnActivityResult(final @NonNull Result result) {
        // With no callback set, the result is dropped.
        if (onActivityResult != null) {
            onActivityResult.onActivityResult(result);
        }
    }

    /**
     * Callback receiving the result of the launched contract.
     *
     * @param <O> type of result
     */
    public interface OnActivityResult<O> {
        /**
         * Receives the parsed result.
         */
        void onActivityResult(final @NonNull O result);
    }

    /**
     * Sets the callback for the next results
     */
    public void setOnActivityResult(OnActivityResult<Result> onActivityResult) {
        // Null is allowed and makes later results be dropped.
        this.onActivityResult = onActivityResult;
    }
}
