/*
 * Wraps every method of the listed dao packages so that each call is logged on start and finish
 * and any throwable is caught. A caught throwable is logged and not rethrown. The caller gets a
 * fallback value chosen from the method's declared return type instead.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.aspect;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

/**
 * dao拦截日志<p>
 *
 */
@Aspect
@Component
public class DbIntersectionExcepitonResolver {
    private static final Logger LOGGER = OssLogFactory.getLogger(DbIntersectionExcepitonResolver.class);

    /**
     * 切入点拦截
     */
    @Pointcut(value = "(execution(* com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.*.*(..))) "
            + "|| (execution(* com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao"
            + ".*.*(..))) "
            + "|| (execution(* com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.*.*(..))) "
            + "|| (execution(* com.huawei.nce.analyzer.anlyissueservice.business.analysisservice"
            + ".issueanalysisservice.dao.*.*(..))) "
            + "|| (execution(* com.huawei.nce.analyzer.anlyissueservice.business.dataservice"
            + ".datataskservice.dao.*.*(..)))")
    public void resolvePointcut() {
    }

    /**
     * 异常通知<p>
     *
     * @param ex Exception
     */
    @AfterThrowing(throwing = "ex", pointcut = "resolvePointcut()")
    public void afterThrowingException(Throwable ex) {
    }

    /**
     * aop环绕通知<p>
     *
     * @param joinPoint ProceedingJoinPoint实例
     * @return Object
     */
    @Around(value = "resolvePointcut()")
    public Object aroundAdvice(ProceedingJoinPoint joinPoint) {
        // Applies to every method in the listed dao packages and logs entry and exit around each
        // call.
        Object[] args = joinPoint.getArgs();
        Signature signature = joinPoint.getSignature();
        String methodName = signature.getName();
        // The name comes from the runtime target object's class, so a dao is logged under its
        // concrete simple name rather than the declaring interface.
        String className = joinPoint.getTarget().getClass().getSimpleName();
        try {
            LOGGER.info("[dao aop start] start execute db action...point is : {}#{}", className, methodName);
            // The captured arguments are passed on unchanged, so the dao sees exactly what its
            // caller supplied.
            Object result = joinPoint.proceed(args);
            LOGGER.info("[dao aop end] completely execute db action...point is : {}#{}", className, methodName);
            return result;
        } catch (Throwable throwable) {
            // The cast holds because the pointcut matches only method executions, whose signatures
            // are method signatures.
            MethodSignature methodSignature = (MethodSignature) signature;
            // Class and method names are logged together with the throwable.
            LOGGER.error("[dao exception] error while do action with database...{}#{}", className, methodName,
                throwable);
            // Returning here ends the exception, so callers learn of a database failure only
            // through the fallback value.
            return resolveAfterThrowingExp(methodSignature);
        }
    }

    /**
     * Both primitive boolean and boxed Boolean return types get false, so a failed check reads as
     * a negative answer. Every other declared type, void included, gets null.
     */
    private Object resolveAfterThrowingExp(MethodSignature methodSignature) {
        Class<?> returnType = methodSignature.getReturnType();
        if (returnType == Boolean.class || returnType == boolean.class) {
            return false;
        }
        return null;
    }
}
