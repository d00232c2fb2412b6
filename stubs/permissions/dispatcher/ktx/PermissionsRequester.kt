// Stand-in for PermissionsDispatcher ktx's PermissionsRequester and constructPermissionsRequest
// (org.permissionsdispatcher:permissionsdispatcher-ktx 1.x): asks the activity for runtime
// permissions through its ActivityResultRegistry and calls back granted, rationale, denied or
// never-ask-again.
package permissions.dispatcher.ktx

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import permissions.dispatcher.PermissionRequest

interface PermissionsRequester {
    fun launch()
}

fun FragmentActivity.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester = object : PermissionsRequester {
    /** Runs requiresPermission at once if all are granted, else shows the rationale or asks. */
    override fun launch() {
        when {
            permissions.all {
                ContextCompat.checkSelfPermission(this@constructPermissionsRequest, it) ==
                    PackageManager.PERMISSION_GRANTED
            } -> requiresPermission()
            onShowRationale != null && permissions.any(::shouldShowRationale) ->
                onShowRationale(object : PermissionRequest {
                    override fun proceed() = request()
                    override fun cancel() {
                        onPermissionDenied?.invoke()
                    }
                })
            else -> request()
        }
    }

    private fun shouldShowRationale(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(this@constructPermissionsRequest, permission)

    /** Asks once; a denial the system will not ask again goes to onNeverAskAgain when given. */
    private fun request() {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activityResultRegistry.register(
            "permissions.dispatcher.ktx#" + requestCount.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            when {
                permissions.all { result[it] == true } -> requiresPermission()
                onNeverAskAgain != null && permissions.any { result[it] != true && !shouldShowRationale(it) } ->
                    onNeverAskAgain()
                else -> onPermissionDenied?.invoke()
            }
        }
        launcher.launch(arrayOf(*permissions))
    }
}

private val requestCount = AtomicInteger()
