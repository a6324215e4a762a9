/*
 * Builds a JSON string of content-labelling fields for one timestamp. The producer and propagator
 * fields get the same identifier and id. One digest, taken over producer, id and timestamp, fills
 * both reserved code fields. The timestamp appears in the id and in the digest input, so one value
 * ties them together.
 */
package report

import app.account2.UserCenterFacade
import app.AppConfig
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.HashUtils
import com.dordenia.common.utils.JsonUtils
import org.json.JSONObject

object ReportPayload {

    fun buildReportJson(timestamp: Long): String {
        val json = JSONObject()
        JsonUtils.putField(json, "Label", "1")

        val contentProducer = getContentProducer()
        JsonUtils.putField(json, "ContentProducer", contentProducer)
        val produceId = buildProduceId(timestamp)
        JsonUtils.putField(json, "ProduceID", produceId)
        // The digest input joins the three values as key=value pairs separated by "&". For a
        // producer P, id "JBx5" and timestamp 5, it is "CP=P&PI=JBx5&CT=5".
        val reserveCode = HashUtils.digest("CP=${contentProducer}&PI=${produceId}&CT=${timestamp}")
        JsonUtils.putReservedField(json, "ReservedCode1", reserveCode)

        JsonUtils.putField(json, "ContentPropagator", contentProducer)
        JsonUtils.putField(json, "PropagateID", produceId)
        JsonUtils.putReservedField(json, "ReservedCode2", reserveCode)
        return json.toString()
    }

    fun getContentProducer(): String {
        return "001100000000000000000010001"
    }

    fun buildProduceId(timestamp: Long): String {
        // The user token is used when present, otherwise the channel name. Either way it is joined
        // to "JB" and the timestamp with no separator, so token "x" and timestamp 5 give "JBx5".
        val token = UserCenterFacade.getToken()
        if (!token.isNullOrEmpty()) {
            return "JB${token}${timestamp}"
        }
        return "JB${AppInfoHelper.getChannelName(AppConfig.getAppContext())}${timestamp}"
    }

}
