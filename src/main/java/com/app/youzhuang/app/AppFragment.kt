/*
 * A screen: its @LayoutId view, kept while it lives, and its view model; initView to loadData run once.
 */
package com.app.youzhuang.app

import android.os.Bundle
import android.support.core.annotations.LayoutId
import android.support.core.extensions.observe
import android.support.core.functional.Navigable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen; its VM type argument decides, through reflection below, which view model
 * class is fetched.
 */
abstract class AppFragment<VM : AppViewModel> : Fragment(), Navigable {
    lateinit var viewModel: VM
    /**
     * Keeps the inflated view after the fragment's view is destroyed on the back stack, so
     * returning reuses it and the setup in onViewCreated runs only once.
     */
    private var root: View? = null

    /**
     * Valid only while attached, since requireActivity throws otherwise; the same holds for the
     * getters below.
     */
    private val app get() = requireActivity().application as App
    val appCache get() = app.appCache
    val appEvent get() = app.appEvent
    /**
     * Builds a new wrapper on every read; the pending callbacks live in AppActivity, not here.
     */
    val appPermission get() = AppPermission(getAppActivity())
    val appSettings get() = AppSettings(getAppActivity())

    override val navController: NavController get() = NavHostFragment.findNavController(this)

    fun getAppActivity() = requireActivity() as AppActivity

    /** Reads the argument that toBundle wrote for a value of type T. */
    inline fun <reified T : Any> argument() = lazy { arguments?.get(T::class.javaObjectType.name) as T }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        root ?: inflater.inflate(javaClass.getAnnotation(LayoutId::class.java)!!.value, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reused root returns here, so observers are not added twice and data is not loaded
        // again.
        if (root != null) return
        root = view
        var type = javaClass.genericSuperclass
        // Walks up until a superclass is parameterized: for ArticleDetailFragment, BlankFragment
        // is a plain Class, and its superclass AppFragment<AppViewModel> gives AppViewModel.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this, app.viewModelFactory)[type.actualTypeArguments[0] as Class<VM>]
        viewModel.loading.observe(this) { getAppActivity().showLoading(it == true) }
        viewModel.error.observe(this) { toast(it?.message ?: it.toString()) }
        initView()
        // Arguments reach the screen after initView and before observers, listeners and loadData,
        // so those can rely on them.
        arguments?.let { onNewArguments(it) }
        observeData()
        setListener()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Options are reapplied on every resume because all screens share the one action bar and
        // bottom bar.
        getAppActivity().applyOptions(this)
        onFragmentResumed()
    }

    fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    open fun initView() {}
    open fun onNewArguments(args: Bundle) {}
    open fun observeData() {}
    open fun setListener() {}
    open fun loadData() {}
    open fun onFragmentResumed() {}
}
