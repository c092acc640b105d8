package app.startup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One part built at start-up by ComponentRegistry: it names the components it needs first and
 * builds its value from the application context.
 */
public interface Component<T> {

    @NonNull
    T create(@NonNull Context context);

    @NonNull
    List<Class<? extends Component<?>>> dependencies();
}
