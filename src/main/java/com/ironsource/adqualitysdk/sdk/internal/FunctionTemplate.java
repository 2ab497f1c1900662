/*
 * Builds a named function from a JSON object: parameter names come from an array field, and the
 * body text is parsed by NodeFactory.parse into an ExecutionNode. Parse failures are reported with
 * a position from depth(), which chains through parent templates and caches the result. invoke and
 * invokeWith bind arguments to parameter names by position in a new ScopeContext and execute the
 * node. If parsing failed, node is null and each invocation reports an ExecutionError and returns
 * null.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import support.Guard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FunctionTemplate {
    /**
     * -1 means depth has not been computed yet; depth() fills it on first call.
     */
    public int cachedDepth = -1;
    public final TemplateSource source;
    public final String name;
    public final FunctionTemplate parent;
    public final String[] parts;
    public final ExecutionNode node;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * The parent has to be fully built first, because depth(), used in the error reports here,
     * reads the parent's node.
     */
    public FunctionTemplate(TemplateSource templateSource, String str, JSONObject jSONObject, FunctionTemplate functionTemplate) {
        ArrayList arrayListToArrayList = new ArrayList();
        this.source = templateSource;
        String strDecryptDefuscatedSymbol = NameSanitizer.sanitize(str);
        this.name = strDecryptDefuscatedSymbol;
        this.parent = functionTemplate;
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(StringFog.decrypt("", ""));
        if (jSONArrayOptJSONArray != null) {
            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                String strDecryptDefuscatedSymbol2 = NameSanitizer.sanitize(jSONArrayOptJSONArray.optString(i));
                // Names that sanitize to null are dropped, so parts can be shorter than the JSON
                // array, and argument counts are later checked only against the kept names.
                if (strDecryptDefuscatedSymbol2 != null) {
                    arrayListToArrayList.add(strDecryptDefuscatedSymbol2);
                }
            }
        }
        this.parts = new String[arrayListToArrayList.size()];
        arrayListToArrayList.toArray(this.parts);
        String str2 = templateSource.name;
        String str3 = templateSource.version;
        ExecutionNode executionNodeF = null;
        try {
            // The body is parsed under the raw name, not the sanitized one. On any failure node
            // stays null but the template is still built, so the problem shows up again at each
            // invocation.
            executionNodeF = NodeFactory.parse(str2, str, jSONObject.optString(StringFog.decrypt("", "")));
        } catch (ParseError e) {
            // The reported line is depth() plus the parser's offset; for example, depth 7 and
            // offset 3 give 10.
            String str4 = StringFog.decrypt("", "") + this.name
                    + StringFog.decrypt("", "") + (depth() + e.lineOffset)
                    + StringFog.decrypt("", "") + e.getMessage();
            new ErrorReport(str2, str3, str, depth(), str4, e).report(str2);
        } catch (Throwable th) {
            String str5 = StringFog.decrypt("", "") + this.name
                    + StringFog.decrypt("", "") + th.getMessage();
            ErrorLogger.log(str2, str5, th, new ErrorReport(str2, str3, str, depth(), str5));
        }
        this.node = executionNodeF;
    }

    // Depth is the parent's depth plus the size of the parent's node, computed once and cached.
    public final int depth() {
        int iD = this.cachedDepth;
        if (iD != -1) {
            return iD;
        }
        FunctionTemplate functionTemplate = this.parent;
        if (functionTemplate == null) {
            this.cachedDepth = 1;
        } else {
            int parentDepth = functionTemplate.depth();
            ExecutionNode parentNode = functionTemplate.node;
            // For example, a root template has depth 1, and its child, whose parent node has size
            // 5, gets 1 + 5 + 1 = 7. A parent without a node counts as size 1, which gives 3.
            this.cachedDepth = parentDepth + (parentNode != null ? parentNode.size() : 1) + 1;
        }
        return this.cachedDepth;
    }

    /**
     * Uses the caller's scope as the current scope and that scope's parent as the outer scope.
     */
    public final ExecutionResult invoke(ScopeContext scopeContext, Invocation invocation, List list) {
        return invokeWith(scopeContext, scopeContext.parent, invocation, list);
    }

    /**
     * Binds arguments by position, so parts [a, b] with args [x, y] give {a=x, b=y}, then runs the
     * body in a fresh ScopeContext.
     */
    public final ExecutionResult invokeWith(ScopeContext scopeContext, ScopeContext scopeContext2, Invocation invocation, List list) {
        HashMap map;
        boolean z;
        List listAsList = Arrays.asList(this.parts);
        // A count mismatch is logged under the invocation's name and leaves the variable map null,
        // and execution still goes on with that null map.
        if (list.size() != listAsList.size()) {
            String str = this.name + StringFog.decrypt("", "") + listAsList.size() + StringFog.decrypt("", "") + list.size();
            ErrorLogger.log(invocation.getName(), str, null, null);
            map = null;
        } else {
            map = new HashMap();
            for (int i = 0; i < list.size(); i++) {
                map.put((String) listAsList.get(i), list.get(i));
            }
        }
        // The flag passed to ScopeContext is true only when there is no outer scope.
        if (scopeContext2 == null) {
            z = true;
        } else {
            z = false;
        }
        ScopeContext scopeContext3 = new ScopeContext(map, scopeContext2, this, scopeContext, z);
        Executable executable = this.node;
        if (executable != null) {
            return executable.execute(scopeContext3, invocation);
        }
        // Reached when parsing failed in the constructor: the error is reported and null is
        // returned in place of a result.
        String strFormatted = MessageFormatter.format("", "",
                new StringBuilder().append(StringFog.decrypt("", "")).append(this.name));
        new ExecutionError(invocation, scopeContext3, strFormatted, null).report(invocation.getName());
        return null;
    }

    @Override
    public final String toString() {
        // The text passes the name and builder to x_2.B, then appends the parameters joined by the
        // delimiter and either the body node's text or fallback text when there is no node.
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        io.bidmachine.iab.utils.x_2.B(this.name, "", sb, "");
        String delimiter = StringFog.decrypt("", "");
        if (delimiter != null) {
            // Join the parameter names with the delimiter.
            StringBuilder joined = new StringBuilder();
            // Joins with no trailing delimiter, so [a, b, c] becomes a, delimiter, b, delimiter,
            // c, and no parameters give an empty string.
            if (this.parts.length > 0) {
                joined.append(this.parts[0]);
                for (int i = 1; i < this.parts.length; i++) {
                    joined.append(delimiter);
                    joined.append(this.parts[i]);
                }
            }
            sb.append(joined.toString()).append(StringFog.decrypt("", ""));
            ExecutionNode executionNode = this.node;
            sb.append(executionNode != null ? executionNode.toString() : StringFog.decrypt("", ""));
            return sb.toString();
        }
        Guard.parameterIsNull("delimiter");
        return null;
    }
}
