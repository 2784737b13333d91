package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.CollectTemplateServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemTree;
import com.huawei.nce.tools.networkdataingestionservice.model.NewTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplateGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplatesBriefInfo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Collect Template Atomic Service
 * 
 */

@Service
@Target("CollectTemplateService")
@Path("/networkdataingestionservice/v1/collect/template")
public class CollectTemplateService {
    /**
     * Injected by Spring. Every endpoint here only forwards to the delegate, so the parameter
     * constraints are the only checks in this class. Anything they let through reaches the
     * delegate unchanged.
     */
    @Autowired
    private CollectTemplateServiceDelegate delegate;

    /**
     * Create the collect template
     *
     * @return {OperResult} result
     * @param ctx HttpContext, created by bsp framework
     * @param newTemplateInfo template modify object
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult createCollectTemplate(final HttpContext ctx,
            @Valid @NotNull final NewTemplateInfo newTemplateInfo)
            throws ServiceException {
        // @Valid applies the constraints declared inside NewTemplateInfo, and @NotNull rejects a
        // request without a body, so the delegate never receives null.
        return delegate.createCollectTemplate(ctx, newTemplateInfo);
    }

    /**
     * Import the collect template
     *
     * @return {OperResult} result
     * @param ctx HttpContext, created by bsp framework
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @POST
    @Path("/import")
    @Produces("application/json")
    public OperResult importTemplate(final HttpContext ctx)
        throws ServiceException {
        // No body or query parameter is bound and no @Consumes is declared, so whatever the
        // request carries reaches the delegate only through ctx.
        return delegate.importTemplate(ctx);
    }

    /**
     * Query I18N Resource.
     *
     * @param ctx HttpContext, created by bsp framework
     * @param langType lang type eg zh_CN en_US
     * @return String result
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/resource/i18n/{langType}")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryI18nResource(final HttpContext ctx,
        @Size(min = 1, max = 10) @Pattern(regexp = "^(zh_CN|en_US)$") @NotNull @PathParam("langType") final String langType)
        throws ServiceException {
        // The pattern admits exactly zh_CN or en_US, both five characters, so the 1 to 10 size
        // bound never rejects a value the pattern accepts. @NotNull is needed because Bean
        // Validation treats null as valid for @Pattern and @Size.
        return delegate.queryI18nResource(ctx, langType);
    }

    /**
     * Query brief template info of a scene
     *
     * @return {List<TemplatesBriefInfo>}
     * @param ctx HttpContext, created by bsp framework
     * @param scene scene
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/scene/{scene}/brief")
    @Consumes("application/json")
    @Produces("application/json")
    public List<TemplatesBriefInfo> getTemplateBriefInfo(final HttpContext ctx,
            @Pattern(regexp = "^FAULT_COLLECT$|^INSIGHT_COLLECT$|^INSPECT_COLLECT$")
                @NotNull @PathParam("scene") final String scene)
            throws ServiceException {
        // Scene must be FAULT_COLLECT, INSIGHT_COLLECT or INSPECT_COLLECT, matched
        // case-sensitively. The same list is repeated on the scene endpoints of
        // CollectionTaskService, and changing one copy leaves the others as they are.
        return delegate.getTemplateBriefInfo(ctx, scene);
    }

    /**
     * Query collect templates of a scene and type
     *
     * @return {List<TemplateGroupTree>}
     * @param ctx HttpContext, created by bsp framework
     * @param scene scene
     * @param type type
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/scene/{scene}/type/{type}")
    @Consumes("application/json")
    @Produces("application/json")
    public List<TemplateGroupTree> getCollectTemplates(final HttpContext ctx,
            @Pattern(regexp = "^FAULT_COLLECT$|^INSIGHT_COLLECT$|^INSPECT_COLLECT$")
                @NotNull @PathParam("scene") final String scene,
            @Pattern(regexp = "^SYSTEM$|^CUSTOM$|^SCENE_BASED$")
                @NotNull @PathParam("type") final String type)
            throws ServiceException {
        // Type must be SYSTEM, CUSTOM or SCENE_BASED. Both path values must match exactly, so
        // lowercase forms are rejected.
        return delegate.getCollectTemplates(ctx, scene, type);
    }

    /**
     * getCollectItemInfo
     *
     * @return {List<CollectItemTree>}
     * @param ctx HttpContext, created by bsp framework
     * @param templateUuid template uuid
     * @param featureUuid feature uuid
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/{templateUuid}/feature/{featureUuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public List<CollectItemTree> getCollectItemInfo(final HttpContext ctx,
            @Size(min = 32, max = 32) @Pattern(regexp = "^[a-fA-F0-9]{32}$")
                @NotNull @PathParam("templateUuid") final String templateUuid,
            @Size(min = 32, max = 32) @Pattern(regexp = "^[a-fA-F0-9]{32}$")
                @NotNull @PathParam("featureUuid") final String featureUuid)
            throws ServiceException {
        // Both ids must be exactly 32 hex digits in either case, and the case is passed on as
        // received. The literal segment scene can never satisfy this pattern, so a /scene/X/brief
        // path is never a valid request here.
        return delegate.getCollectItemInfo(ctx, templateUuid, featureUuid);
    }

    /**
     * getCollectItemGroupInfo
     *
     * @return {CollectItemGroupTree}
     * @param ctx HttpContext, created by bsp framework
     * @param uuid uuid
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/{uuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public CollectItemGroupTree getCollectItemGroupInfo(final HttpContext ctx,
            @Size(min = 32, max = 32) @Pattern(regexp = "^[a-fA-F0-9]{32}$")
                @NotNull @PathParam("uuid") final String uuid)
            throws ServiceException {
        // This path is also bound to deleteTemplate; only the HTTP method, GET here and DEL there,
        // tells the two apart.
        return delegate.getCollectItemGroupInfo(ctx, uuid);
    }

    /**
     * Delete a collect template
     *
     * @return {OperResult} result
     * @param ctx HttpContext, created by bsp framework
     * @param uuid uuid
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */

    @DEL
    @Path("/{uuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult deleteTemplate(final HttpContext ctx,
            @Size(min = 32, max = 32) @Pattern(regexp = "^[a-fA-F0-9]{32}$") @NotNull @PathParam("uuid") final String uuid)
            throws ServiceException {
        // Same 32-hex-digit rule as the GET on this path.
        return delegate.deleteTemplate(ctx, uuid);
    }
    /**
     * get collect template param
     *
     * @return {List<CollectItemParam>}
     * @param ctx HttpContext, created by bsp framework
     * @param uuid uuid
     * @throws ServiceException common exception
     * @exception ServiceException exception
     */
    @GET
    @Path("/{uuid}/param")
    @Consumes("application/json")
    @Produces("application/json")
    public List<CollectItemParam> getCollectTemplateParam(final HttpContext ctx,
            @Size(min = 32, max = 32) @Pattern(regexp = "^[a-fA-F0-9]{32}$") @NotNull @PathParam("uuid") final String uuid)
            throws ServiceException {
        return delegate.getCollectTemplateParam(ctx, uuid);
    }
}
