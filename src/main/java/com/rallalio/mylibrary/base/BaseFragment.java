/*
 * Subclasses name their view binding as the type argument; onCreateView finds that class by
 * reflection, calls its static inflate with the inflater and container, stores the result in
 * binding and returns its root, and onViewCreated then calls init, so init can rely on binding.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding class named by the subclass's type argument, keeps it in binding and calls
 * init() once the view exists.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;

    protected abstract void init();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // inflate is static, hence the null receiver; false leaves attaching the root to the
            // fragment manager.
            binding = (VB) bindingClass().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /** Walks up the superclasses to the first type argument that is a ViewBinding class. */
    private Class<?> bindingClass() {
        // Starting from the runtime class lets deeper subclasses work: for B extends A and A
        // extends MyBaseFragment<XBinding>, B's superclass is not parameterized, so the loop moves
        // on to A and finds XBinding, while a type variable such as VB is not a Class and is
        // passed over.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
        }
        throw new IllegalStateException("No ViewBinding type argument on " + getClass());
    }
}
