/*
 * Inflates three view bindings from the application with a plain LayoutInflater and no activity,
 * and checks one view of each. It also checks the text held by a new DashboardViewModel.
 */
package com.rallalio.zangyu;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.rallalio.zangyu.databinding.FragmentPswLoginBinding;
import com.rallalio.zangyu.databinding.LayoutTestBinding;
import com.rallalio.zangyu.databinding.TibetanItem1Binding;
import com.rallalio.zangyu.ui.zangyu.DashboardViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layouts that no page shows yet inflate and bind, and the dashboard's view model answers. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends TestSupport {

    @Test
    public void unusedLayoutsBindAndViewModelHoldsItsText() {
        LayoutInflater inflater = LayoutInflater.from(app);
        assertEquals("测试", LayoutTestBinding.inflate(inflater).button.getText().toString());
        assertEquals("验证码登录", FragmentPswLoginBinding.inflate(inflater).yzmLoginTv.getText().toString());
        TibetanItem1Binding item = TibetanItem1Binding.inflate(inflater);
        // A barrier has no text to compare, so its id shows that the binding field points at the
        // right view.
        assertEquals(R.id.barrier, item.barrier.getId());
        // getValue reads the LiveData's current value directly, so no observer or looper idling is
        // needed.
        assertEquals("This is dashboard fragment", new DashboardViewModel().getText().getValue());
    }
}
