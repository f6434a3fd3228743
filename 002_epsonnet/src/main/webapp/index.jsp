<% response.sendRedirect(request.getContextPath() + "/pages/login.jsf"); %>
