/*
 * Collects invoice details for one order and submits them. `start` puts the order number in the
 * launch bundle, `onParseExtras` reads it back, and `initViews` wires the buttons and first shows
 * the type chooser. Choosing company or personal sets `invoiceType` and re-renders the form
 * through `updateFormForType`. `submitInvoice` then checks the fields for that type and calls
 * `RecordingApi.submitInvoice`; on success it posts `MakeInvoiceSuccess` and closes the page.
 * `invoiceType` is the state shared by the click handlers, the renderer and the submit step.
 */
package com.zalnevan.recording.home.module.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.recording.binding.ActivityMakeInvoiceBinding
import com.zalnevan.recording.usual.rxevent.MakeInvoiceSuccess
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import org.json.JSONObject
import recording.api.RecordingApi
import recording.api.ResultCallback
import listener.DebouncedClickListener
import eventbus.EventBus

class RecordMakeInvoiceActivity : KiiBaseActivity<ActivityMakeInvoiceBinding>() {

    companion object {

        const val ARG_ORDER_NO = "args_order_no"

        /**
         * A null `orderNo` is stored as is and reaches the API call unchanged as null.
         */
        fun start(context: Context?, orderNo: String?) {
            val bundle = Bundle()
            bundle.putString(ARG_ORDER_NO, orderNo)
            ActivityUtils.startActivity(context, RecordMakeInvoiceActivity::class.java, bundle)
        }
    }

    /**
     * Stays null when the bundle is missing or has no `ARG_ORDER_NO` entry.
     */
    @JvmField
    var orderNo: String? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(bundle: Bundle?) {
        orderNo = bundle?.getString(ARG_ORDER_NO)
    }

    override fun initViews() {
        binding.makeInvoiceTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closePage()
            }
        })
        binding.miSelectTypeCompany.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                invoiceType = 1
                updateFormForType()
            }
        })
        binding.miSelectTypePersonal.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                invoiceType = 2
                updateFormForType()
            }
        })
        binding.makeInvoiceButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                submitInvoice()
            }
        })
        // Runs with `invoiceType` still 0, so the page opens on the type chooser with the form
        // hidden.
        updateFormForType()
    }

    override fun getRootView(): View {
        return binding.makeInvoiceStatusBar
    }

    fun closePage() {
        finish()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMakeInvoiceBinding {
        return ActivityMakeInvoiceBinding.inflate(inflater)
    }

    // 1: company invoice, 2: personal invoice, anything else: type not chosen yet
    @JvmField
    var invoiceType: Int = 0
    /**
     * Both type branches hide the chooser and show the form, then set the title, the name-field
     * label and its hint. Only the company branch shows the tax-number row. Any other value shows
     * the chooser again.
     */
    fun updateFormForType() {
        if (invoiceType == 1) {
            binding.miSelectTypeContainer.visibility = View.GONE
            binding.miMakeInvoiceContainer.visibility = View.VISIBLE
            binding.makeInvoiceTitleView.text = "单位发票"
            binding.miTaitouTitleView.text = "抬头"
            binding.miTaitouEditView.hint = "请输入发票抬头"
            binding.miSuihaoInputView.visibility = View.VISIBLE
        } else if (invoiceType == 2) {
            binding.miSelectTypeContainer.visibility = View.GONE
            binding.miMakeInvoiceContainer.visibility = View.VISIBLE
            binding.makeInvoiceTitleView.text = "个人发票"
            binding.miTaitouTitleView.text = "姓名"
            binding.miTaitouEditView.hint = "（选填）"
            binding.miSuihaoInputView.visibility = View.GONE
        } else {
            binding.miSelectTypeContainer.visibility = View.VISIBLE
            binding.miMakeInvoiceContainer.visibility = View.GONE
            binding.makeInvoiceTitleView.text = "选择发票类型"
        }
    }

    /**
     * Fields are gathered by type. A company invoice needs a non-empty title and tax number. A
     * personal invoice turns an empty name into a fixed default and sends that name as the tax
     * number too. With any other type both stay null and only the email is checked. Every failed
     * check shows a toast and returns before any request is made.
     */
    fun submitInvoice() {
        var taitou: String? = null
        var suihao: String? = null
        if(invoiceType == 1) {
            // Trimming before the empty check makes whitespace-only input count as empty, so "   "
            // is rejected.
            val taitouStr = binding.miTaitouEditView.text?.trim()?.toString()
            if(taitouStr.isNullOrEmpty()) {
                ToastUtils.showToast("请输入正确的发票抬头~")
                return
            }
            taitou = taitouStr
            val suihaoStr = binding.miSuihaoEditView.text?.trim()?.toString()
            if(suihaoStr.isNullOrEmpty()) {
                ToastUtils.showToast("请输入正确的税号~")
                return
            }
            suihao = suihaoStr
        } else if(invoiceType == 2) {
            val taitouStr = binding.miTaitouEditView.text?.trim()?.toString()
            taitou = if(taitouStr.isNullOrEmpty()) "个人" else taitouStr
            // Personal invoices send the name in the tax number field as well
            suihao = taitou
        }
        val emailAddr = binding.miEmailEditView.text?.trim()?.toString()
        // The only format check is the presence of '@': "a@b" passes, while "ab" or an empty field
        // shows the email toast.
        if(emailAddr.isNullOrEmpty() || !emailAddr.contains("@")) {
            ToastUtils.showToast("请输入正确的邮箱地址~")
            return
        }
        RecordingApi.submitInvoice(orderNo, taitou, suihao, emailAddr, object : ResultCallback<JSONObject> {
            // On failure the page stays open with the entered values, so the user can submit
            // again.
            override fun onFailure(code: Int, message: String?) {
                ToastUtils.showToast("提交申请失败~")
            }

            override fun onSuccess(data: JSONObject) {
                ToastUtils.showToast("已成功提交申请~")
                // The event is posted before the page closes, so subscribers learn of the new
                // invoice request while this activity is finishing.
                EventBus.post(MakeInvoiceSuccess())
                closePage()
            }

        })
    }
}
